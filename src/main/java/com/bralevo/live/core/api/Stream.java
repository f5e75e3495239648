/*
 * Describes one video stream and orders streams by preference. The view type is derived from
 * substrings of the stream type at construction. compareTo sorts RTMP URLs first, then zoomed
 * views, then lower priority numbers, then stream types in reverse order.
 */
package com.bralevo.live.core.api;

import com.bralevo.live.config.ui.UIConfigUtils;

public class Stream implements Comparable<Stream> {

    public static final String PREFIX_RTMP = "rtmp://";
    public static final String PREFIX_RTSP = "rtsp://";

    public static enum VideoViewType {
        BASE(0),
        ZOOMED(1),
        BASE_NEW(3),
        ZOOMED_NEW(4);

        private int value;
        VideoViewType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Searches the constants one by one. A value with no constant, such as 2, gives null.
         */
        public static VideoViewType getVideoType(int intValue){
            for (VideoViewType type : VideoViewType.values()){
                if (type.getValue() == intValue){
                    return type;
                }
            }
            return null;
        }
    }

    public final VideoViewType type;

    public final String url;

    public final String streamType;

    public final String providerType;

    public final Integer priority;

    public final int streamId;
    public final String name;

	public Stream(int streamId, String url, String streamType, String providerType, String name,
				  int priority) {
        this.priority = priority;
        this.providerType = providerType;
        this.streamType = streamType;
        this.url = url;
        this.streamId = streamId;
        this.name = name;
        // getVideoTypeByStreamType cannot take null, so a missing stream type leaves the view type
        // null.
        if (streamType != null) {
            this.type = getVideoTypeByStreamType(streamType);
        } else {
            this.type = null;
        }
    }


    /**
     * Order matters because "_full_new" also contains "_new" and "_full", so it is tested first.
     * For example "hd_full_new" gives ZOOMED_NEW, "hd_new" gives BASE_NEW, "hd_270p" gives ZOOMED
     * and "hd" gives BASE.
     */
    public static VideoViewType getVideoTypeByStreamType(String streamType) {
        if (streamType.contains("_full_new")) return VideoViewType.ZOOMED_NEW;
        else if (streamType.contains("_new")) return VideoViewType.BASE_NEW;
        if (streamType.contains("_full") || streamType.contains("_270p")) return VideoViewType.ZOOMED;
        return VideoViewType.BASE;
    }

    /**
     * Tablets get BASE or ZOOMED and other devices get the _NEW types. Passing true picks the base
     * view, and passing false picks the zoomed one.
     */
    public static VideoViewType getVideoTypeExclusiveRoulette(boolean old) {
        if (UIConfigUtils.isTablet()) {
            return old ? VideoViewType.BASE : VideoViewType.ZOOMED;
        } else {
            return old ? VideoViewType.BASE_NEW : VideoViewType.ZOOMED_NEW;
        }
    }


    @Override
    public int compareTo(Stream stream) {

        // Both streams need a non-null url. When only one is RTMP, that one sorts first.
        if (this.url.startsWith(PREFIX_RTMP ) != stream.url.startsWith(PREFIX_RTMP)) {
            return this.url.startsWith(PREFIX_RTMP) ? -1 : 1;
        }

        // Only ZOOMED counts here. ZOOMED_NEW ranks with the other types.
        if ((this.type == VideoViewType.ZOOMED) != (stream.type == VideoViewType.ZOOMED))
            return this.type == VideoViewType.ZOOMED ? -1 : 1;

        int r = this.priority.compareTo(stream.priority);
        if (r != 0)
            return r;


        // Negating gives descending order, so stream type "b" sorts before "a". Both stream types
        // must be non-null to reach this step.
        r = this.streamType.compareTo(stream.streamType);
        return r * -1;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Stream{");
        sb.append("type=").append(type);
        sb.append(", url='").append(url).append('\'');
        sb.append(", streamType='").append(streamType).append('\'');
        sb.append(", providerType='").append(providerType).append('\'');
        sb.append(", priority=").append(priority);
        sb.append(", streamId=").append(streamId);
        sb.append(", name='").append(name).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
