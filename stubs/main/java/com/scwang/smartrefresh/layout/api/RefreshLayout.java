// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshLayout): the refresh
// layout as its listener sees it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Stops the refresh indicator after delayed milliseconds. */
    void finishRefresh(int delayed);
}
