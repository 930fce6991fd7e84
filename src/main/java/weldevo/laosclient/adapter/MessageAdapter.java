/*
 * Supplies chat rows to a ListView from a list of ChatMessage. getView reuses a row's views
 * through the Row kept in the view's tag and resets every property each time, because a recycled
 * row still shows its previous message. Voice taps go through play, which shares one MediaPlayer
 * field with stopPlayVoice, so only one clip exists at a time.
 */
package weldevo.laosclient.adapter;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelbetro.car.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import websocket.bean.Message;

import weldevo.laosclient.message.ChatMessage;

/**
 * Rows of a chat list: the other side's messages on the left, mine on the right (the row is laid
 * out right to left), each with avatar, name and a text, picture or voice bubble. A picture tap goes
 * to onImageClick; a voice tap plays its url, a local path or a remote address.
 */
public class MessageAdapter extends BaseAdapter {

    public interface OnImageClick {
        void showImage(String path);
    }

    public OnImageClick onImageClick;

    private final Context context;
    private List<ChatMessage> data;
    /**
     * Null when nothing is playing; play replaces it and stopPlayVoice releases it.
     */
    private MediaPlayer player;

    public MessageAdapter(Context context, List<ChatMessage> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Keeps a copy, since the presenters change their lists on other threads; the caller notifies.
     */
    public void setData(List<ChatMessage> data) {
        this.data = new ArrayList<>(data);
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view was built by Row, which stored itself as the view's tag, so the cast
        // gets its views back.
        Row row = convertView == null ? new Row() : (Row) convertView.getTag();
        final ChatMessage m = data.get(position);
        boolean image = Message.IMAGE.equals(m.type);
        boolean voice = Message.AUDIO.equals(m.type);
        // RTL mirrors the row, putting the avatar at the right edge for my own messages.
        row.view.setLayoutDirection(m.me ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        row.name.setText(m.name);
        // An empty avatar is passed as null so Glide shows the logo placeholder instead of trying
        // an empty address.
        Glide.with(context).load(TextUtils.isEmpty(m.avatar) ? null : m.avatar).placeholder(R.drawable.logo).into(row.avatar);
        row.text.setVisibility(image ? View.GONE : View.VISIBLE);
        // Voice bubbles show no text, only the play icon set next; passing 0 there removes a
        // recycled icon.
        row.text.setText(voice ? "" : m.content);
        row.text.setCompoundDrawablesRelativeWithIntrinsicBounds(voice ? android.R.drawable.ic_media_play : 0, 0, 0, 0);
        row.text.setBackgroundColor(m.me ? 0xFF9EEA6A : Color.WHITE);
        // Non-voice rows get a null listener so a recycled voice row stops reacting to taps.
        row.text.setOnClickListener(!voice ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play(m.url);
            }
        });
        row.picture.setVisibility(image ? View.VISIBLE : View.GONE);
        // Only image rows load the picture; for the rest it is GONE, so the listener set below
        // gets no taps there.
        if (image) {
            Glide.with(context).load(m.url).into(row.picture);
        }
        row.picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImageClick != null) {
                    onImageClick.showImage(m.url);
                }
            }
        });
        return row.view;
    }

    /**
     * One clip at a time: a new one stops the one playing.
     */
    private void play(String url) {
        stopPlayVoice();
        player = new MediaPlayer();
        try {
            // setDataSource can throw for a bad path or address; the catch then releases the
            // half-set player.
            player.setDataSource(url);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Releasing on completion leaves player null, so the next play starts clean.
                    stopPlayVoice();
                }
            });
            // Prepared off the calling thread; playback starts in onPrepared.
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            stopPlayVoice();
        }
    }

    public void stopPlayVoice() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * A row's views, built in code: avatar, then name above the bubble (text or voice) or picture.
     */
    private class Row {
        final LinearLayout view = new LinearLayout(context);
        final ImageView avatar = new ImageView(context);
        final TextView name = new TextView(context);
        final TextView text = new TextView(context);
        final ImageView picture = new ImageView(context);

        Row() {
            // Sizes are in dp: at density 2 the padding is 16 px, the avatar 80 px square and the
            // picture 240 px square.
            float dp = context.getResources().getDisplayMetrics().density;
            int gap = (int) (8 * dp);
            view.setPadding(gap, gap, gap, gap);
            view.addView(avatar, new LinearLayout.LayoutParams((int) (40 * dp), (int) (40 * dp)));
            LinearLayout body = new LinearLayout(context);
            body.setOrientation(LinearLayout.VERTICAL);
            body.addView(name);
            text.setPadding(gap, gap, gap, gap);
            body.addView(text);
            picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            body.addView(picture, new LinearLayout.LayoutParams((int) (120 * dp), (int) (120 * dp)));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMarginStart(gap);
            view.addView(body, params);
            // Stored so getView can recover this Row from a recycled view.
            view.setTag(this);
        }
    }
}
