/*
 * Enum constants whose names are used as the keys of the common_fields JSON object.
 */
package com.evleno.ndn_sdk.impression_tracking;

public enum CommonFieldKey {
    device_model,platform,app_version,session_id,timestamp,vertical,mc_id,customer_id,store,environment,device_id,os_version,os_name,device_manufacturer,sdk_version
}
