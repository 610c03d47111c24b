/*
 * Empty FileProvider subclass; all of its behaviour comes from the androidx FileProvider.
 */
package com.elvalia.app.provider;

import androidx.core.content.FileProvider;

public class MyProvider extends FileProvider {
}
