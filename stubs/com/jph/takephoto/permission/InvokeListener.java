// Stand-in for TakePhoto (com.jph.takephoto.permission.InvokeListener): asked before a TakePhoto
// call that needs permissions whether it may run now; answers with PermissionManager's check.
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {

    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
