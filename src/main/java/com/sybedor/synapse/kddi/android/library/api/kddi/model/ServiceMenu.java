/*
 * Parses a menu object into its id and an ordered list of ServiceListItem entries. Each entry is
 * built by ServiceListItem.fromJson from the matching element of service_list_items.
 */
package com.sybedor.synapse.kddi.android.library.api.kddi.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceMenu {
    private String id;
    private List<ServiceListItem> serviceListItems;

    public static ServiceMenu fromJson(String json) {
        ServiceMenu menu = new ServiceMenu();

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            // On malformed input the list is never set, so getServiceListItems returns null rather
            // than an empty list.
            return menu;
        }

        menu.setId(jsonObject.optString("id"));
        List<ServiceListItem> serviceListItems = new ArrayList<>();
        JSONArray serviceListItemsArray = jsonObject.optJSONArray("service_list_items");

        if (serviceListItemsArray != null) {
            for (int i = 0; i < serviceListItemsArray.length(); i++) {
                // Elements that are not JSON objects are skipped, so the result can be shorter
                // than the array: an array of object, number, object yields two items. A missing
                // array gives an empty list.
                JSONObject listItemJSON = serviceListItemsArray.optJSONObject(i);
                if (listItemJSON != null) {
                    ServiceListItem listItem = ServiceListItem.fromJson(listItemJSON.toString());
                    serviceListItems.add(listItem);
                }
            }
        }

        menu.setServiceListItems(serviceListItems);

        return menu;
    }

    public List<ServiceListItem> getServiceListItems() {
        return serviceListItems;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setServiceListItems(List<ServiceListItem> serviceListItems) {
        this.serviceListItems = serviceListItems;
    }
}
