/*
 * Holds the two lists that the home screen gets in one response: the shop's clients and the
 * notices that scroll. Both lists read null until set and are stored as given. Only the nested
 * notice class implements Serializable; the outer class does not, so passing a ClientEntity itself
 * to an ObjectOutputStream throws NotSerializableException.
 */
package com.cn.welmevex.beidou.cars.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The home list: the shop's clients and the scrolling notices.
 */
public class ClientEntity {

    /**
     * Null until set; an empty list and null are different states to a reader.
     */
    private List<MyClientEntity> customerList;
    private List<MarqueeBean> marquee;

    public List<MyClientEntity> getCustomerList() {
        return customerList;
    }

    public void setCustomerList(List<MyClientEntity> customerList) {
        this.customerList = customerList;
    }

    public List<MarqueeBean> getMarquee() {
        return marquee;
    }

    public void setMarquee(List<MarqueeBean> marquee) {
        this.marquee = marquee;
    }

    /**
     * One scrolling notice; createTime is epoch millis.
     */
    public static class MarqueeBean implements Serializable {

        private String type;
        private String content;
        /**
         * A second text form kept beside content; neither is derived from the other.
         */
        private String contentForList;
        /**
         * Kept as text; no set of allowed values is checked here.
         */
        private String status;
        /**
         * A primitive long, so it reads 0 before it is set rather than null.
         */
        private long createTime;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContentForList() {
            return contentForList;
        }

        public void setContentForList(String contentForList) {
            this.contentForList = contentForList;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
