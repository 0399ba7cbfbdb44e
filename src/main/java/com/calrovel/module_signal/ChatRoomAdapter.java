/*
 * Binds chat room rows. Each row shows the room title, a background from the room URL and member
 * avatars, with a colour theme picked from the row position. All image loading goes through
 * loadAvatar, which uses the same default drawable for placeholder and error.
 */
package com.calrovel.module_signal;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quararen.imageloader.ImageLoader;
import com.galmeto.base.bean.ChatRoomModel;

import java.util.ArrayList;

public class ChatRoomAdapter extends BaseQuickAdapter<ChatRoomModel, BaseViewHolder> {
    public ChatRoomAdapter() {
        // Starts with an empty ArrayList; rows appear once data is given to the base adapter.
        super(R.layout.item_chat_room, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatRoomModel item) {

        bindRoom(helper, item);

    }

    protected void bindRoom(BaseViewHolder vh, ChatRoomModel chatRoomModel) {
        vh.setText(R.id.tvChatRoomName, chatRoomModel.getTitle());
        loadAvatar(chatRoomModel.getUrl(), vh.getView(R.id.clBackground));
        switch (vh.getAdapterPosition() % 4) {
            case 1:
                vh.setTextColor(R.id.tvChatRoomName, mContext.getResources().getColor(R.color.color_chat_room_1))
                        .setImageResource(R.id.ivLine, R.drawable.shape_chat_room_line_02)
                        .setImageResource(R.id.iv_right, R.drawable.group_arrow_02)
                ;
                break;
            case 2:
                vh.setTextColor(R.id.tvChatRoomName, mContext.getResources().getColor(R.color.color_chat_room_2))
                        .setImageResource(R.id.ivLine, R.drawable.shape_chat_room_line_03)
                        .setImageResource(R.id.iv_right, R.drawable.group_arrow_03)
                ;
                break;
            case 3:
                vh.setTextColor(R.id.tvChatRoomName, mContext.getResources().getColor(R.color.color_chat_room_3))
                        .setImageResource(R.id.ivLine, R.drawable.shape_chat_room_line_04)
                        .setImageResource(R.id.iv_right, R.drawable.group_arrow_04)
                ;
                break;
            case 0:
                vh.setTextColor(R.id.tvChatRoomName, mContext.getResources().getColor(R.color.color_chat_room_0))
                        .setImageResource(R.id.ivLine, R.drawable.shape_chat_room_line_01)
                        .setImageResource(R.id.iv_right, R.drawable.group_arrow_01)
                ;
                break;
        }

        // Member i goes to slot i % 4, so with six members the fifth and sixth are loaded again
        // into the first and second slots. Every slot starts hidden, as a recycled row may have
        // shown more members.
        vh.setGone(R.id.ivHead_first, false).setGone(R.id.ivHead_second, false)
                .setGone(R.id.ivHead_third, false).setGone(R.id.ivHead_fourth, false);
        for (int i = 0; i < chatRoomModel.getMember_list().size(); i++) {


            View view = null;
            switch (i % 4) {
                case 1:
                    view = vh.getView(R.id.ivHead_second);
                    break;
                case 2:
                    view = vh.getView(R.id.ivHead_third);
                    break;
                case 3:
                    view = vh.getView(R.id.ivHead_fourth);
                    break;
                default:
                    view = vh.getView(R.id.ivHead_first);
                    break;
            }
            view.setVisibility(View.VISIBLE);

            loadAvatar(chatRoomModel.getMember_list().get(i).getAvatar(), view);
        }


    }

    /**
     * Takes a plain View, so it serves both the avatar slots and the clBackground container.
     */
    private void loadAvatar(String headImg, View ivHead) {
        ImageLoader.with(mContext)
                .load(headImg)
                .placeholder(R.drawable.default_square_middle)
                .error(R.drawable.default_square_middle)
                .into(ivHead);
    }
}
