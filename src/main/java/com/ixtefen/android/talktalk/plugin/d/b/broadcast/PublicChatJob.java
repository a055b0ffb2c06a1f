/*
 * Wraps a plain text string as a public chat message and sends it asynchronously under command 16.
 * The constructor encodes the text once into a single "text" item inside a MultiFormatChatList,
 * and execute only sends the prebuilt PublicChat.
 */
package com.ixtefen.android.talktalk.plugin.d.b.broadcast;

import com.ixtefen.android.talktalk.plugin.requests.TalkRequest;
import com.ixtefen.android.talktalk.protocol.MultiFormatChatItem;
import com.ixtefen.android.talktalk.protocol.MultiFormatChatList;
import com.ixtefen.android.talktalk.protocol.PublicChat;

import java.util.ArrayList;

public class PublicChatJob extends TalkRequest {
    
    private PublicChat publicChat;
    
    public PublicChatJob(String data) {
        publicChat = buildChat(data);        
    }
    
    private PublicChat buildChat(String data) {
        okio.ByteString bytMessage = okio.ByteString.encodeUtf8(data);
        MultiFormatChatItem item = new MultiFormatChatItem("text", bytMessage);
        ArrayList<MultiFormatChatItem> itemList = new ArrayList<MultiFormatChatItem>();
        itemList.add(item);
        
        MultiFormatChatList chatList = new MultiFormatChatList(itemList);
        
        // The third PublicChat argument is the UTF-8 byte length of the text, not its character
        // count: "héllo" is 5 characters but 6 bytes.
        return new PublicChat(okio.ByteString.of(chatList.toByteArray()), null, bytMessage.size());
    }

    @Override
    public void execute() {
        super.sendAsync(16, publicChat);
    }
}
