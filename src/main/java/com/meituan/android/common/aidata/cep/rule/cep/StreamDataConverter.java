/*
 * Copies a RealtimeEvent field by field into a new StreamData so the event can be fed to the
 * pattern-matching library's stream type. Null input yields null.
 */
package com.meituan.android.common.aidata.cep.rule.cep;

import com.meituan.android.common.aidata.entity.RealtimeEvent;

import org.apache.flink.cep.mlink.bean.StreamData;

public class StreamDataConverter {
    public static StreamData toStreamData(RealtimeEvent event) {
        if (event == null) {
            return null;
        }

        // Strings and other reference fields are shared with the event rather than duplicated.
        StreamData streamData = new StreamData();
        streamData.nm = event.nm;
        streamData.val_cid = event.val_cid;
        streamData.val_ref = event.val_ref;
        streamData.val_lab = event.val_lab;
        streamData.val_bid = event.val_bid;
        streamData.isAuto = event.isAuto;
        streamData.nt = event.nt;
        streamData.tag = event.tag;
        streamData.tm = event.tm;
        streamData.stm = event.stm;
        streamData.seq = event.seq;
        streamData.category = event.category;
        streamData.msid = event.msid;
        streamData.element_id = event.element_id;
        streamData.mge_type = event.mge_type;
        streamData.val_act = event.val_act;
        streamData.item_index = event.item_index;
        streamData.duration = event.duration;
        streamData.mreq_id = event.mreq_id;
        streamData.mduration_total = event.mduration_total;
        streamData.mduration_cnt = event.mduration_cnt;

        // A null list is skipped, so mduration_list keeps StreamData's default.
        if(event.mduration_list != null) {
            // subList(0, size) returns a view backed by the event's list, not a copy. Later
            // element changes in the event show through in the StreamData, and structural changes
            // to the original make the view throw.
            streamData.mduration_list = event.mduration_list.subList(0, event.mduration_list.size());
        }
        streamData.city_id = event.city_id;
        streamData.locate_city_id = event.locate_city_id;
        streamData.lat = event.lat;
        streamData.lng = event.lng;
        streamData.app = event.app;
        streamData.push_id = event.push_id;
        streamData.utm_source = event.utm_source;
        streamData.lch = event.lch;
        streamData.uid = event.uid;
        streamData.url = event.url;
        streamData.req_id = event.req_id;
        streamData.receive_tm = event.receive_tm;
        streamData.transform_begin_tm = event.transform_begin_tm;
        streamData.transform_end_tm = event.transform_end_tm;
        streamData.save_end_tm = event.save_end_tm;
        streamData.dispatch_begin_tm = event.dispatch_begin_tm;
        // Any StreamData field not assigned above keeps the value the new object started with.
        streamData.is_cache = event.is_cache;

        return streamData;
    }
}
