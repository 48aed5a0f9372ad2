package com.norvora.api;

/**
 * The service for the plan and offer calls (mPlane, viewPlane). They are served from the same
 * base URL as every other call, so this is Api's service.
 */
public class ApiViewOffer {

    public static ApiService getService() {
        return Api.getService();
    }
}
