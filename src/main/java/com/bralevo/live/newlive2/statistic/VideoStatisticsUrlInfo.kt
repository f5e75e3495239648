package com.bralevo.live.newlive2.statistic

/**
 * Where and how often video statistics are reported (from the Live2 client configuration).
 */
class VideoStatisticsUrlInfo {
    var url: String = ""
        private set
    var updatePeriod: Int = 0
        private set
    var live2Table: Boolean = false
        private set

    fun setVideoStatisticsUrl(url: String, updatePeriod: Int, live2Table: Boolean) {
        this.url = url
        this.updatePeriod = updatePeriod
        this.live2Table = live2Table
    }
}
