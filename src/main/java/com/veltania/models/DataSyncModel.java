/*
 * Carries one sync record parsed by Gson, with each field bound to the JSON key in its
 * @SerializedName, and the accessors only copy values in and out. When their keys are absent, id,
 * row_id, image and status read as 0, and table_name, op and sync_time read as null.
 */
package com.veltania.models;

import com.google.gson.annotations.SerializedName;

public class DataSyncModel {

    @SerializedName("id")
    private int id;

    @SerializedName("table_name")
    private String table_name;

    @SerializedName("row_id")
    private int row_id;

    @SerializedName("op")
    private String op;

    @SerializedName("image")
    private int image;

    @SerializedName("sync_time")
    private String sync_time;

    @SerializedName("status")
    private int status;

    public int getId(){
        return this.id;
    }

    public void setId(int id){
        this.id = id;
    }

    public String getTableName(){
        return this.table_name;
    }

    public void setTableName(String table_name){
        this.table_name = table_name;
    }

    public int getRowId(){
        return this.row_id;
    }

    public void setRowId(int row_id){
        this.row_id = row_id;
    }

    /**
     * op is kept as a raw String, and no set of allowed values is checked here.
     */
    public String getOp(){
        return this.op;
    }

    public void setOp(String op){
        this.op = op;
    }

    public int getImage(){
        return this.image;
    }

    public void setImage(int image){
        this.image = image;
    }

    public String getSyncTime(){
        return this.sync_time;
    }

    public void setSyncTime(String sync_time){
        this.sync_time = sync_time;
    }

    public int getStatus(){
        return this.status;
    }

    public void setStatus(int status){
        this.status = status;
    }





}
