/*
 * Abstract raw BaseFragment for pages supplying HeaderScrollHelper's scrollable container.
 */
package com.elvalia.app.base;

import com.lzy.widget.HeaderScrollHelper;

public abstract class HeaderViewPagerFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {
}
