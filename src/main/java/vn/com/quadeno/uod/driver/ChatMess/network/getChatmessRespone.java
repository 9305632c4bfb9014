package vn.com.quadeno.uod.driver.ChatMess.network;

import java.util.ArrayList;

import vn.com.quadeno.uod.common.network.v2.response.BaseResponse;

/**
 * Messages of one trip's chat: data.messages, each with sender/receiver ids, the sender's name,
 * the text, the trip id and the time in epoch seconds.
 */
public class getChatmessRespone extends BaseResponse {
    public Data data;

    public static class Data {
        public ArrayList<Message> messages;
    }

    public static class Message {
        public long sender;
        public long receiver;
        public String senderName;
        public String content;
        public long tripID;
        public long time;
    }
}
