// Stand-in for the waimai Judas statistics wrapper (com.sankuai.waimai.log.judas): manual click and view events, built
// with page, module and lab fields and then reported; with no statistics server the reported events are kept in memory
// (the latest 500).
package com.sankuai.waimai.log.judas;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class JudasManualManager {
    private static final LinkedList<Event> reported = new LinkedList<>();

    public static Event click(String bid) {
        return new Event("click", bid);
    }

    public static Event view(String bid) {
        return new Event("view", bid);
    }

    public static class Event {
        public final String kind;
        public final String bid;
        public String page;
        public String module;
        public Map<String, Object> lab;

        Event(String kind, String bid) {
            this.kind = kind;
            this.bid = bid;
        }

        public Event setPage(String page) {
            this.page = page;
            return this;
        }

        public Event setModule(String module) {
            this.module = module;
            return this;
        }

        public Event setLab(Map<String, Object> lab) {
            this.lab = lab == null ? null : new HashMap<>(lab);
            return this;
        }

        public void report() {
            synchronized (reported) {
                reported.add(this);
                while (reported.size() > 500) {
                    reported.removeFirst();
                }
            }
        }
    }
}
