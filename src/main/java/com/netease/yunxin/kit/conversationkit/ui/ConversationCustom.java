/*
 * Turns a conversation's message into a short preview text chosen by message type. Most types map
 * to a fixed string resource read from the given context. Plain text and custom messages use the
 * message's own content, calls are split by attachment type, and known custom attachment kinds get
 * their own labels. The class keeps no state, so customContentText can be called at any time and
 * in any order.
 */
package com.netease.yunxin.kit.conversationkit.ui;

import android.content.Context;

import com.netease.nim.highavailable.LogUtils;
import com.netease.nimlib.sdk.msg.attachment.NetCallAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.yunxin.kit.conversationkit.model.ConversationInfo;
import com.netease.yunxin.kit.conversationkit.ui.model.CustomerSampleAttachment;
import com.netease.yunxin.kit.conversationkit.ui.model.RedPackageAttachment;
import com.netease.yunxin.kit.conversationkit.ui.model.RedPackageExclusiveAttachment;
import com.netease.yunxin.kit.conversationkit.ui.model.RedPackageLuckAttachment;
import com.netease.yunxin.kit.conversationkit.ui.model.TranMoneyAttachment;
import com.netease.yunxin.kit.corekit.im.model.AttachmentContent;

public class ConversationCustom {

    /**
     * Returns an empty string when either argument is null. Otherwise each branch of the switch
     * sets content once before it is returned.
     */
    public String customContentText(Context context, ConversationInfo conversation){
        if (conversation == null || context == null) {
            return "";
        }
        String content;
        MsgTypeEnum msgType = conversation.getMsgType();
        switch (msgType) {
            case notification:
                content = context.getString(R.string.msg_type_notification);
                break;
            case text:
                content = conversation.getContent();
                break;
            case audio:
                content = context.getString(R.string.msg_type_audio);
                break;
            case video:
                content = context.getString(R.string.msg_type_video);
                break;
            case tip:
                content = context.getString(R.string.msg_type_tip);
                break;
            case image:
                content = context.getString(R.string.msg_type_image);
                break;
            case file:
                content = context.getString(R.string.msg_type_file);
                break;
            case location:
                content = context.getString(R.string.msg_type_location);
                break;
            case nrtc_netcall:
                NetCallAttachment attachment = (NetCallAttachment) conversation.getAttachment();
                // A call attachment of type 1 gets the audio-call label, and every other type
                // value gets the video-call label.
                if(attachment.getType() == 1){
                    content = context.getString(R.string.msg_type_rtc_audio);
                }else{
                    content = context.getString(R.string.msg_type_rtc_video);
                }
                break;
            case custom:
                // Starts from the conversation's content, so an attachment of none of the kinds
                // below still shows that text.
                content = conversation.getContent();
                // These checks are separate ifs rather than else-ifs. If an attachment matches
                // several of them, the last matching check in this order decides the text.
                if(conversation.getAttachment() instanceof AttachmentContent){
                    AttachmentContent content1 = (AttachmentContent) conversation.getAttachment();
                    content = content1.getContent();
                }
                if(conversation.getAttachment() instanceof CustomerSampleAttachment){
                    CustomerSampleAttachment content1 = (CustomerSampleAttachment) conversation.getAttachment();
                    // A name card shows a fixed prefix followed by the card's name.
                    content = "推荐了" + content1.getName();
                }
                if(conversation.getAttachment() instanceof RedPackageLuckAttachment){
                    RedPackageLuckAttachment content1 = (RedPackageLuckAttachment) conversation.getAttachment();
                    content = "[拼手气红包]";
                }
                if(conversation.getAttachment() instanceof RedPackageExclusiveAttachment){
                    RedPackageExclusiveAttachment content1 = (RedPackageExclusiveAttachment) conversation.getAttachment();
                    content = "[专属红包]";
                }
                if(conversation.getAttachment() instanceof RedPackageAttachment){
                    RedPackageAttachment content1 = (RedPackageAttachment) conversation.getAttachment();
                    content = "[红包]";
                }
                if(conversation.getAttachment() instanceof TranMoneyAttachment){
                    TranMoneyAttachment content1 = (TranMoneyAttachment) conversation.getAttachment();
                    content = "[转账]";
                }

                // Logs the chosen text at debug level, which happens for custom messages only.
                LogUtils.d("ChatTextMessageViewHolderTAG conver",content);


                break;
            default:
                // Any message type not listed above falls back to the generic no-tips string.
                content = context.getString(R.string.msg_type_no_tips);
                break;
        }

        return content;
    }
}
