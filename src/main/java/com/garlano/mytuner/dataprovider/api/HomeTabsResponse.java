package com.garlano.mytuner.dataprovider.api;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The API's answer for the home tabs: each tab with its radio ids.
 */
public final class HomeTabsResponse extends BaseResponse {
    @SerializedName("tabs")
    private List<HomeTab> tabs;

    public List<HomeTab> getTabs() {
        return tabs;
    }
}
