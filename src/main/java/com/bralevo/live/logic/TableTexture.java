package com.bralevo.live.logic;

/**
 * The look of a table's desk: its colour and texture image, as the joined table gives them.
 */
public class TableTexture {
    private Integer tableColor;
    private String textureUrl;

    public Integer getTableColor() {
        return tableColor;
    }

    public void setTableColor(Integer tableColor) {
        this.tableColor = tableColor;
    }

    public String getTextureUrl() {
        return textureUrl;
    }

    public void setTextureUrl(String textureUrl) {
        this.textureUrl = textureUrl;
    }
}
