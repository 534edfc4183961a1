/*
 * Holds the server base URL, the socket and service ports, and the relative API paths for rooms,
 * messages and users. Instances come only from createDefault or from Builder, because the
 * constructor is private. Both start from the field initializers below, and Builder then
 * overwrites just the fields whose setters are called. Cafe.initialize keeps the result in
 * Cafe.config, falling back to createDefault when given null.
 */
package com.rennorix.sdk.core;

public class Config
{
  /**
   * These defaults match Cafe's static BASE_URL, socketPort and servicePort, but the two sets are
   * not linked: Cafe.setEndPoint, setSocketPort and setServicePort change only Cafe's statics,
   * never a Config.
   */
  private String  baseUrl    = "https://api.example";// end-point để kết nối server
  private int     socketPort = 1337;
  private int     servicePort = 5000;



  // rooms
  private String apiRoom = "/api/v2/room";
  /**
   * Every path starts with "/" and holds no host. Each keeps its initializer value unless the
   * matching Builder setter replaces it.
   */
  private String apiRoomCreate = "/api/v2/room/create";
  private String apiRoomList = "/api/v2/room/list";
  private String apiRoomSetNoti = "/api/v2/room/setnoti";

  // messages
  private String apiMessageSend = "/api/v2/message/send";
  private String apiMessageUnreadHistory = "/api/v2/message/unreadhistory";
  private String apiMessageHistory = "/api/v2/message/history";
  private String apiMessageDeleteMessageInRoom = "/api/v2/message/deleteMessageInRoom";
  private String apiMessageGetAllUnreadMessageCount = "/api/v2/message/getAllUnreadMessageCount";

  // user
  private String apiUserUpdate = "/api/v2/user/update";
  private String apiUserBlock = "/api/v2/user/block";
  private String apiUserUnblock = "/api/v2/user/unblock";
  private String apiUserReport = "/api/v2/user/report";

  /**
   * Private, so outside code cannot call new Config(); createDefault and Builder, both nested in
   * this class, are the only ways to get one.
   */
  private Config(){}

  public String getApiMessageSend() {
    return apiMessageSend;
  }

  public String getBaseUrl()
  {
    return baseUrl;
  }

  public int getSocketPort()
  {
    return socketPort;
  }

  public int getServicePort() {
    return servicePort;
  }

  /**
   * create default configuration object
   * @return a configuration with the default values
   */
  public static Config createDefault(){
    // Each call returns a new instance, so changes made to one default config do not reach
    // another.
    Config config = new Config();
    return  config;
  }

  public String getApiRoom() {
    return apiRoom;
  }

  public String getApiRoomCreate() {
    return apiRoomCreate;
  }

  public String getApiRoomList() {
    return apiRoomList;
  }

  public String getApiRoomSetNoti() {
    return apiRoomSetNoti;
  }

  public String getApiMessageUnreadHistory() {
    return apiMessageUnreadHistory;
  }

  public String getApiMessageHistory() {
    return apiMessageHistory;
  }

  public String getApiMessageDeleteMessageInRoom() {
    return apiMessageDeleteMessageInRoom;
  }

  public String getApiMessageGetAllUnreadMessageCount() {
    return apiMessageGetAllUnreadMessageCount;
  }

  public String getApiUserUpdate() {
    return apiUserUpdate;
  }

  public String getApiUserBlock() {
    return apiUserBlock;
  }

  public String getApiUserUnblock() {
    return apiUserUnblock;
  }

  public String getApiUserReport() {
    return apiUserReport;
  }

  /**
   * Every setter writes straight into the one Config created here and returns this, so calls
   * chain, for example new Builder().setSocketPort(8080).build() gives port 8080 with every other
   * field at its default. Setters store the value as given, null included.
   */
  public static class Builder{
    private Config config = new Config();

    public Builder setBaseUrl(String baseUrl) {
      this.config.baseUrl = baseUrl;
      return this;
    }

    public Builder setSocketPort(int socketPort){
      config.socketPort = socketPort;
      return this;
    }

    public Builder setServicePort(int servicePort){
      config.servicePort = servicePort;
      return this;
    }

    public Builder setApiRoom(String apiRoom) {
      config.apiRoom = apiRoom;
      return this;
    }

    public Builder setApiRoomCreate(String apiRoomCreate) {
      config.apiRoomCreate = apiRoomCreate;
      return this;
    }

    public Builder setApiRoomList(String apiRoomList) {
      config.apiRoomList = apiRoomList;
      return this;
    }

    public Builder setApiRoomSetNoti(String apiRoomSetNoti) {
      config.apiRoomSetNoti = apiRoomSetNoti;
      return this;
    }

    public Builder setApiMessageSend(String apiMessageSend) {
      config.apiMessageSend = apiMessageSend;
      return this;
    }

    public Builder setApiMessageUnreadHistory(String apiMessageUnreadHistory) {
      config.apiMessageUnreadHistory = apiMessageUnreadHistory;
      return this;
    }

    public Builder setApiMessageHistory(String apiMessageHistory) {
      config.apiMessageHistory = apiMessageHistory;
      return this;
    }

    public Builder setApiMessageDeleteMessageInRoom(String apiMessageDeleteMessageInRoom) {
      config.apiMessageDeleteMessageInRoom = apiMessageDeleteMessageInRoom;
      return this;
    }

    public Builder setApiMessageGetAllUnreadMessageCount(String apiMessageGetAllUnreadMessageCount) {
      config.apiMessageGetAllUnreadMessageCount = apiMessageGetAllUnreadMessageCount;
      return this;
    }

    public Builder setApiUserUpdate(String apiUserUpdate) {
      config.apiUserUpdate = apiUserUpdate;
      return this;
    }

    public Builder setApiUserBlock(String apiUserBlock) {
      config.apiUserBlock = apiUserBlock;
      return this;
    }

    public Builder setApiUserUnblock(String apiUserUnblock) {
      config.apiUserUnblock = apiUserUnblock;
      return this;
    }

    public Builder setApiUserReport(String apiUserReport) {
      config.apiUserReport = apiUserReport;
      return this;
    }

    /**
     * Returns the builder's own instance, not a copy: calling build twice gives the same object,
     * and any setter called afterwards also changes a Config already handed out.
     */
    public Config build(){return config;}
  }
}
