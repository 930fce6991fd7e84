package weldevo.laosclient.fragment;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import cn.pelbetro.car.R;

import java.util.ArrayList;
import java.util.List;

import weldevo.laosclient.MainActivity;
import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.message.ChatMessage;
import weldevo.laosclient.message.IGroupMessagePresenter;

/**
 * The group chats, room IGroupMessagePresenter.CUSTOMER_GROUP ("1") and DRIVER_GROUP ("2"): the
 * chat screen of ChatFragment over the group message presenter. `to` holds the room id.
 */
public class GroupChatFragment extends ChatFragment {

    /**
     * Called by MainActivity each time a group tab is tapped, possibly before onCreateView and
     * possibly with another room than the one open.
     */
    public void setRoomId(String roomId) {
        to = roomId;
        if (binding != null) {
            startChat();
        }
    }

    IGroupMessagePresenter groupPresenter() {
        return Factory.getFactory().getGroupMessagePresenter(getContext());
    }

    /**
     * Joins the room, loads its messages and clears its unread count. MainActivity does not start
     * group chatting itself.
     */
    @Override
    protected void startChat() {
        groupPresenter().startChating();
        groupPresenter().startChatWith(to);
        binding.navigationBar.setTitle(getString(IGroupMessagePresenter.DRIVER_GROUP.equals(to) ? R.string.layout_tab_driver_group : R.string.layout_tab_customer_group));
    }

    /**
     * The presenter's list also takes in messages of the other room, so only this room's are shown.
     */
    @Override
    protected LiveData<List<ChatMessage>> chatMessages() {
        return Transformations.map(groupPresenter().getChatMessages(), messages -> {
            List<ChatMessage> room = new ArrayList<>();
            for (ChatMessage m : messages) {
                if (to != null && to.equals(m.roomId)) {
                    room.add(m);
                }
            }
            return room;
        });
    }

    @Override
    protected void sendText(String text) {
        groupPresenter().sendTextMessage(text, to);
    }

    @Override
    protected void sendImage(String path) {
        groupPresenter().sendImgMessage(path, to);
    }

    @Override
    protected void sendVoice(String path) {
        groupPresenter().setVoiceMessage(path, to);
    }

    @Override
    protected void clearChat() {
        groupPresenter().clearChatMessage();
    }

    @Override
    protected void endChat() {
        groupPresenter().endChating();
    }

    @Override
    protected View panel() {
        return MainActivity.groupChatFragmentView;
    }
}
