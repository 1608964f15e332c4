package com.veltania.models;

import com.google.gson.annotations.SerializedName;

/**
 * One restaurant table; "id" maps to tableId and "name" to tableName.
 */
public class TableSelectionModel {
    @SerializedName("id")
    private int tableId;

    @SerializedName("name")
    private String tableName;

    public int getTableId() {
        return tableId;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
}
