/*
 * Groups centre entries under a heading name; each group holds a list of EnterpriseItemBean, and
 * the nested class keeps id, name, icon and status strings for one entry.
 */
package com.cn.welmevex.beidou.cars.bean;

import java.util.List;

/**
 * One group of entries on the enterprise centre.
 */
public class EnterpriseEntity {

    private String name;
    /**
     * Null until set; the getter returns this list itself, not a copy, so callers that add or
     * remove entries change the group.
     */
    private List<EnterpriseItemBean> module;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<EnterpriseItemBean> getModule() {
        return module;
    }

    public void setModule(List<EnterpriseItemBean> module) {
        this.module = module;
    }

    /**
     * One entry; id "1".."6" says which screen it opens.
     */
    public static class EnterpriseItemBean {

        /**
         * Kept as text, so a match against "1".."6" compares strings with equals, not numbers.
         */
        private String id;
        private String name;
        private String icon;
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
