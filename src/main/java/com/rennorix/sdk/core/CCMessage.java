/*
 * Chat message model that can be written to a Parcel and converted to and from JSON. Builder
 * creates an outgoing message with a generated unique id, the current user as sender and at most
 * one image. objectId stays empty until it is set later, which is what sendComplete checks.
 * readIds maps user ids to time strings and drives readCount. The Parcel form writes the plain
 * fields directly and carries attachments by round-tripping the whole message through
 * serializeObject and deserializeObject.
 */
package com.rennorix.sdk.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.rennorix.sdk.Utility;
import com.rennorix.sdk.Validate;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CCMessage implements Parcelable {
    private String uniqueId;
    private String objectId;
    private String text;
    private String roomId;
    private String senderId;
    private String clientCreatedTime;
    private String createdTime;
    private String updatedTime;
    /**
     * receiversIds and readIds start empty in the public constructor. readIds maps a user id to a
     * time string that readCount compares with createdTime.
     */
    private List<String> receiversIds;
    private Map<String, String> readIds;
    /**
     * Null for a text-only message built by Builder.
     */
    private Data data;

    @Nullable
    public Data getData() {
        return data;
    }

    public CCMessage setData(Data data) {
        this.data = data;
        return this;
    }

    /**
     * Merges readMap into readIds, overwriting the time for keys already present and keeping all
     * other entries.
     */
    public CCMessage updateRead(@NonNull Map<String, String> readMap) {
        Validate.notNull(readMap, "readMap");

        for (String key : readMap.keySet()) {
            readIds.put(key, readMap.get(key));
        }
        return this;
    }

    /**
     * Counts entries for users other than CCUser.getCurrentUser() whose time string is greater
     * than createdTime, comparing the strings lexicographically. With createdTime "10" and readIds
     * {A: "20", B: "05", current user: "30"}, only A counts, giving 1. A message fresh from
     * Builder has createdTime "", so every other non-empty time counts.
     */
    public int readCount() {
        int count = 0;
        for (String key : readIds.keySet()) {
            if (!key.equals(CCUser.getCurrentUser().getObjectId())) {
                String readTime = readIds.get(key);
                if (readTime.compareTo(createdTime) > 0) {
                    count += 1;
                }
            }
        }
        return count;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public CCMessage setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
        return this;
    }

    public Map<String, String> getReadIds() {
        return readIds;
    }

    public CCMessage setReadIds(Map<String, String> readIds) {
        this.readIds = readIds;
        return this;
    }

    public String getClientCreatedTime() {
        return clientCreatedTime;
    }

    public CCMessage setClientCreatedTime(String clientCreatedTime) {

        this.clientCreatedTime = clientCreatedTime;
        return this;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public CCMessage setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
        return this;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public CCMessage setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
        return this;
    }

    public String getObjectId() {
        return objectId;
    }

    public CCMessage setObjectId(String objectId) {
        this.objectId = objectId;
        return this;
    }

    public String getText() {
        return text;
    }

    public CCMessage setText(String text) {
        this.text = text;
        return this;
    }

    public String getRoomId() {
        return roomId;
    }

    public CCMessage setRoomId(String roomId) {
        this.roomId = roomId;
        return this;
    }

    public String getSenderId() {
        return senderId;
    }

    public CCMessage setSenderId(String senderId) {
        this.senderId = senderId;
        return this;
    }

    public List<String> getReceiversIds() {
        return receiversIds;
    }

    public CCMessage setReceiversIds(List<String> receiversIds) {
        this.receiversIds = receiversIds;
        return this;
    }

    /**
     * True once objectId holds a value; Builder sets it to "", so a newly built message reports
     * false.
     */
    public boolean sendComplete(){
        return  !Validate.isNullOrEmpty(objectId);
    }

    public static class Data {
        /**
         * Declared with a wildcard so that lists of any attachment subtype can be set directly.
         */
        private List<? extends CCAttachment> attachments;

        public List<? extends CCAttachment> getAttachments() {
            return attachments;
        }

        public Data setAttachments(List<? extends CCAttachment> attachments) {
            this.attachments = attachments;
            return this;
        }

        /**
         * Only the first attachment is examined; it is returned when it is a CCImage, otherwise
         * null.
         */
        @Nullable
        public CCImage getImage() {
            if (getAttachments() != null && !getAttachments().isEmpty()
                    && getAttachments().get(0) instanceof CCImage) {
                return (CCImage) getAttachments().get(0);
            }
            return null;
        }
    }

    /**
     * Holds at most one text and one image: each addPart call replaces the earlier value of its
     * kind.
     */
    public static class Builder {
        private String text = "";
        private CCImage ccImage = null;
        private String uniqueId;

        public CCMessage.Builder addPart(@NonNull CCImage ccImage) {
            Validate.notNull(ccImage, "ccImage");

            this.ccImage = ccImage;
            return this;
        }

        public CCMessage.Builder addPart(@NonNull String text) {
            Validate.notNullOrEmpty(text, "text");

            this.text = text;
            return this;
        }

        /**
         * Requires text or an image, otherwise it throws IllegalArgumentException. A generated id
         * is stored back into the builder, so calling build twice yields messages with the same
         * uniqueId. The message gets the current time in milliseconds as clientCreatedTime and the
         * current user's object id as sender. objectId, createdTime, updatedTime and roomId are
         * empty, and data is present only when an image was added.
         */
        public CCMessage build() {
            if (Validate.isNullOrEmpty(text) && ccImage == null) {
                throw new IllegalArgumentException("message builder must have a body.");
            }
            if (Validate.isNullOrEmpty(uniqueId)) {
                uniqueId = Utility.getChatUniqueId();
            }

            return new CCMessage().setUniqueId(uniqueId)
                    .setObjectId("")
                    .setCreatedTime("")
                    .setClientCreatedTime(String.valueOf(System.currentTimeMillis()))
                    .setData(ccImage != null ? new Data().setAttachments(Arrays.asList(ccImage)) : null)
                    .setUpdatedTime("")
                    .setSenderId(CCUser.getCurrentUser().getObjectId())
                    .setReceiversIds(new ArrayList<>())
                    .setText(text);
        }

        /**
         * An id that Validate.isNullOrEmpty flags is replaced by a generated one at build time.
         */
        public Builder setCustomUniqueId(@NonNull String customUniqueId) {
            this.uniqueId = customUniqueId;
            return this;
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in CCMessage(Parcel). data is written as the
        // message JSON.
        dest.writeString(this.objectId);
        dest.writeString(this.text);
        dest.writeString(this.roomId);
        dest.writeString(this.senderId);
        dest.writeString(this.clientCreatedTime);
        dest.writeString(this.createdTime);
        dest.writeString(this.updatedTime);
        dest.writeStringList(this.receiversIds);
        dest.writeString(this.uniqueId);
        dest.writeMap(this.readIds);
        // Attachments travel as the JSON of the whole message, and null marks their absence. The
        // guard also keeps serializeObject from calling isEmpty on a null attachments list.
        boolean hasData = this.data != null && this.data.getAttachments() != null;
        dest.writeString(hasData ? serializeObject(this) : null);
    }

    /**
     * Every string starts as "" and both collections start empty, so only data is null on a
     * freshly constructed message.
     */
    public CCMessage() {
        uniqueId = "";
        objectId = "";
        text = "";
        roomId = "";
        senderId = "";
        clientCreatedTime = "";
        createdTime = "";
        updatedTime = "";
        receiversIds = new ArrayList<>();
        readIds = new HashMap<>();
        data = null;
    }

    /**
     * Fields are read in the order writeToParcel wrote them. readIds is never null here.
     */
    protected CCMessage(Parcel in) {
        this.objectId = in.readString();
        this.text = in.readString();
        this.roomId = in.readString();
        this.senderId = in.readString();
        this.clientCreatedTime = in.readString();
        this.createdTime = in.readString();
        this.updatedTime = in.readString();
        this.receiversIds = in.createStringArrayList();
        this.uniqueId = in.readString();
        // readMap fills an existing map, so one is created first.
        this.readIds = new HashMap<>();
        in.readMap(this.readIds, String.class.getClassLoader());
        String dataJson = in.readString();
        // Only the data part of the decoded message is kept. If the attachments list was empty,
        // serializeObject left out the data key, so data comes back null rather than as an empty
        // Data.
        this.data = dataJson != null ? deserializeObject(dataJson).getData() : null;
    }

    /**
     * Required by Parcelable; Android uses it to rebuild messages from a Parcel.
     */
    public static final Creator<CCMessage> CREATOR = new Creator<CCMessage>() {
        @Override
        public CCMessage createFromParcel(Parcel source) {
            return new CCMessage(source);
        }

        @Override
        public CCMessage[] newArray(int size) {
            return new CCMessage[size];
        }
    };

    /**
     * Builds the JSON with org.json. Gson turns readIds and receiversIds into JSON text, which is
     * then parsed into a JSONObject and a JSONArray. read_ids, receivers_ids and data are omitted
     * when null or empty. Since jsonString is set only after the last put, any JSONException makes
     * the result "".
     */
    public static String serializeObject(CCMessage message){
        Gson gson = new GsonBuilder().create();
        JSONObject jsonObject = new JSONObject();
        String jsonString = "";
        try {
            jsonObject.put("unique_id", message.getUniqueId());
            jsonObject.put("_id", message.getObjectId());
            jsonObject.put("text", message.getText());
            jsonObject.put("client_created_time", message.getClientCreatedTime());
            jsonObject.put("created_time", message.getCreatedTime());
            jsonObject.put("room_id", message.getRoomId());
            jsonObject.put("sender_id", message.getSenderId());
            jsonObject.put("updated_time", message.getUpdatedTime());
            if(message.getReadIds() != null && !message.getReadIds().isEmpty()) {
                Map<String, String> mapToStore = message.getReadIds();
                jsonObject.put("read_ids", new JSONObject(gson.toJson(mapToStore)));
            }
            if(message.getReceiversIds() != null && !message.getReceiversIds().isEmpty()) {
                List<String> listToStore = message.getReceiversIds();
                jsonObject.put("receivers_ids", new JSONArray(gson.toJson(listToStore)));
            }

            if(message.getData() != null && !message.getData().getAttachments().isEmpty()){
                JSONObject dataObject = new JSONObject();
                JSONArray attachmentsArray = new JSONArray();
                // The array is attached before it is filled; org.json stores the reference, so the
                // later puts still appear in the output.
                dataObject.put("attachments", attachmentsArray);
                jsonObject.put("data", dataObject);
                for (CCAttachment attachment: message.getData().getAttachments()) {
                    // Only CCImage attachments are written; any other subtype is dropped, leaving
                    // an empty array if none are images.
                    if(attachment instanceof CCImage){
                        attachmentsArray.put(new JSONObject(CCImage.serializeObject((CCImage) attachment)));
                    }
                }
            }
            jsonString = jsonObject.toString();
        }catch (JSONException e){
        }

        return jsonString;
    }

    /**
     * Absent string keys default to "". An absent read_ids or receivers_ids leaves the
     * constructor's empty map and list in place. A JSONException from unparsable text is caught
     * and replaced by a blank message.
     */
    public static CCMessage deserializeObject(String jsonData){
        CCMessage message = null;
        try {
            Gson gson = new GsonBuilder().create();
            JSONObject jsonObject = new JSONObject(jsonData);
            message = new CCMessage();
            message.setUniqueId(jsonObject.optString("unique_id", ""));
            message.setObjectId(jsonObject.optString("_id", ""));
            message.setText(jsonObject.optString("text", ""));
            message.setClientCreatedTime(jsonObject.optString("client_created_time", ""));
            message.setCreatedTime(jsonObject.optString("created_time", ""));
            message.setRoomId(jsonObject.optString("room_id", ""));
            message.setSenderId(jsonObject.optString("sender_id", ""));
            message.setUpdatedTime(jsonObject.optString("updated_time", ""));

            Map<String, String> readMap;
            Type type;
            if (jsonObject.optJSONObject("read_ids") != null) {
                type = new TypeToken<Map<String, String>>() {}.getType();
                readMap = gson.fromJson(jsonObject.optJSONObject("read_ids").toString(), type);
                message.setReadIds(readMap);
            }
            List<String> listIds;
            if (jsonObject.optJSONArray("receivers_ids") != null) {
                type = new TypeToken<List<String>>() {}.getType();
                listIds = gson.fromJson(jsonObject.optJSONArray("receivers_ids").toString(), type);
                message.setReceiversIds(listIds);
            }

            JSONObject jsonAttachment = jsonObject.optJSONObject("data");
            if (jsonAttachment != null) {
                JSONArray jsonAttachmentArray = jsonAttachment.optJSONArray("attachments");
                // data is set whenever an attachments array exists, even an empty one, so an empty
                // array yields a Data with an empty list.
                if(jsonAttachmentArray != null) {
                    Data data = new Data();
                    List<CCAttachment> attachmentsArray = new ArrayList<>();
                    data.setAttachments(attachmentsArray);
                    message.setData(data);

                    for (int i = 0; i < jsonAttachmentArray.length(); i++) {
                        JSONObject jsonAttachmentItem = jsonAttachmentArray.optJSONObject(i);
                        // Only items whose type is "image" become CCImage objects; other items and
                        // non-object entries are skipped.
                        if(jsonAttachmentItem != null && jsonAttachmentItem.optString("type", "").equals("image")){
                            CCImage ccImage = CCImage.deserializeObject(jsonAttachmentItem.toString());
                            attachmentsArray.add(ccImage);
                        }
                    }
                }
            }
        }catch (JSONException e){
            message = new CCMessage();
        }

        return message;
    }
}
