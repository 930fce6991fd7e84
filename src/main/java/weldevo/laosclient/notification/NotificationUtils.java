/*
 * Builds and posts the app's heads-up notifications for incoming socket commands, and builds
 * notifications that other code posts itself. A single shared instance is created on the first
 * getInstance call; it keeps that call's context and prepares a media player from the bundled
 * 3.mp3 asset. Later calls return the same instance and ignore their context. sendNotificaction
 * picks one of three branches from the command's cmd and subCmd strings, each with its own
 * notification id, and only the call-car branch also saves the command as JSON in shared
 * preferences. Every notification opens MainActivity through the same back-stack PendingIntent.
 */
package weldevo.laosclient.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import cn.pelbetro.car.R;

import com.google.gson.Gson;

import java.io.IOException;

import websocket.bean.Command;

import weldevo.laosclient.MainActivity;
import weldevo.laosclient.utils.LogUtils;
import weldevo.laosclient.utils.SharedPreferencesUtils;

public class NotificationUtils {
    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed object, which double-checked locking needs.
     */
    private static volatile NotificationUtils notificationUtils;

    /**
     * The context from the first getInstance call. It is used for every later notification,
     * resource lookup and preference write, and is held for as long as the instance lives.
     */
    private Context context;
    private MediaPlayer mMediaPlayer;

    public static NotificationUtils getInstance(Context context) {
        if (notificationUtils == null) {
            synchronized (NotificationUtils.class) {
                if (notificationUtils == null) {
                    notificationUtils = new NotificationUtils(context);
                    // The field is assigned before the player is set up. The asset read and
                    // prepare therefore run on the first caller's thread and block that call.
                    notificationUtils.initMusicPlayer(context);

                }
            }
        }
        return notificationUtils;
    }

    private NotificationUtils(Context context) {
        this.context = context;
    }

    private void playaudio() {
        mMediaPlayer.start();
    }

    private void initMusicPlayer(Context context) {
        mMediaPlayer = new MediaPlayer();
        // try-with-resources closes the asset descriptor after prepare. MediaPlayer lets the
        // caller close it once setDataSource returns. The start offset and length are passed
        // because the asset can sit inside the APK file at a non-zero offset.
        try (AssetFileDescriptor assetFileDecriptor = context.getAssets().openFd("3.mp3")) {
            mMediaPlayer.setDataSource(assetFileDecriptor.getFileDescriptor(), assetFileDecriptor.getStartOffset(), assetFileDecriptor.getLength());
            mMediaPlayer.prepare();
        } catch (IOException e) {
            // On an IOException the stack trace is printed and the player stays unprepared, but
            // getInstance still returns the instance.
            e.printStackTrace();
        }
    }

    /**
     * Posts at most one notification per call, chosen by the command's strings. For example, cmd
     * CMD with subCmd LAOS_CALLCAR posts id 1 and stores the command, cmd MESSAGE posts id 2, and
     * cmd GROUP_MESSAGE posts id 3. cmd CMD with any other subCmd, or any other cmd, posts
     * nothing.
     */
    public void sendNotificaction(Command command) {
        // All three fields must be set, even for MESSAGE and GROUP_MESSAGE, whose branches never
        // read subCmd, so a message with a null subCmd is dropped silently.
        if (command == null || command.subCmd == null || command.cmd == null) {
            return;
        }

        if (command != null && "CMD".equals(command.cmd) && "LAOS_CALLCAR".equals(command.subCmd)) {
            Intent resultIntent = new Intent(context, MainActivity.class);

            resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Every PendingIntent in this class uses request code 0 with an equal intent, so they
            // are one PendingIntent: FLAG_UPDATE_CURRENT keeps the one that earlier notifications
            // hold working. Android 12 and later ask for FLAG_IMMUTABLE or FLAG_MUTABLE.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            //Adds the back stack for the Intent
            stackBuilder.addNextIntentWithParentStack(resultIntent);
            //Gets a PendingIntent containing the entire back stack
            PendingIntent pendingIntent =
                    stackBuilder.getPendingIntent(0,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


            // Posted on channel LAOS_CALLCAR with high priority, the alarm category and a
            // full-screen intent, so on a locked device it can bring up MainActivity instead of
            // only appearing in the shade. Vibration is the only default applied.
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "LAOS_CALLCAR")
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setContentTitle("轿子出行")
                    .setContentInfo("有客户呼叫出租车")
                    .setContentText("有客户呼叫出租车")
                    .setWhen(System.currentTimeMillis())
                    .setFullScreenIntent(pendingIntent, true)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setTicker("有客户呼叫出租车")
                    .setVisibility(
                            NotificationCompat.VISIBILITY_PUBLIC).setPriority(NotificationCompat.PRIORITY_HIGH).setCategory(NotificationCompat.CATEGORY_ALARM)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.logo))
                    .setSmallIcon(R.drawable.logo);

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            // Id 1 is shared by every call-car notification, so a new call replaces the one still
            // showing instead of stacking.
            notificationManager.notify(1, builder.build());

            Gson gson = new Gson();
            String json = gson.toJson(command);
            // Only the latest call-car command is kept under the key command, because each write
            // overwrites the previous JSON.
            SharedPreferencesUtils.getInstance(context).setStr("command", json);
            LogUtils.e("notify", "write:" + json);
            LogUtils.e("notify", builder.toString());


        } else if ("MESSAGE".equals(command.cmd)) {
            Intent resultIntent = new Intent(context, MainActivity.class);

            resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            //Adds the back stack for the Intent
            stackBuilder.addNextIntentWithParentStack(resultIntent);
            //Gets a PendingIntent containing the entire back stack
            PendingIntent pendingIntent =
                    stackBuilder.getPendingIntent(0,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


            final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "LAOS_CALLCAR")
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setContentTitle("轿子出行")
                    .setContentInfo("轿子客户给你发来消息")
                    .setContentText("轿子客户给你发来消息")
                    .setWhen(System.currentTimeMillis())
                    .setFullScreenIntent(pendingIntent, true)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setTicker("轿子客户给你发来消息")
                    .setVisibility(
                            NotificationCompat.VISIBILITY_PUBLIC).setPriority(NotificationCompat.PRIORITY_HIGH).setCategory(NotificationCompat.CATEGORY_ALARM)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.customer2))
                    .setSmallIcon(R.drawable.customer2);

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            // Id 2 holds a single direct-message notification that each new message replaces. It
            // does not touch the call-car id 1 or the group id 3.
            notificationManager.notify(2, builder.build());
            LogUtils.e("notify", builder.toString());

        } else if ("GROUP_MESSAGE".equals(command.cmd)) {
            Intent resultIntent = new Intent(context, MainActivity.class);

            resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            //Adds the back stack for the Intent
            stackBuilder.addNextIntentWithParentStack(resultIntent);
            //Gets a PendingIntent containing the entire back stack
            PendingIntent pendingIntent =
                    stackBuilder.getPendingIntent(0,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


            final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "LAOS_CALLCAR")
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setContentTitle("轿子出行")
                    .setContentInfo("收到来自轿子出行的消息")
                    .setContentText("收到来自轿子出行的消息")
                    .setWhen(System.currentTimeMillis())
                    .setFullScreenIntent(pendingIntent, true)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setTicker("收到来自轿子的消息")
                    .setVisibility(
                            NotificationCompat.VISIBILITY_PUBLIC).setPriority(NotificationCompat.PRIORITY_HIGH).setCategory(NotificationCompat.CATEGORY_ALARM)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.group))
                    .setSmallIcon(R.drawable.group);

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            // Id 3 keeps group messages apart from ids 1 and 2, so each kind replaces only its own
            // earlier notification.
            notificationManager.notify(3, builder.build());
            LogUtils.e("notify", builder.toString());

        }
    }


    /**
     * Returns a built notification without posting it, so the caller decides how to show it. It
     * uses channel MESSAGE, unlike the rest of this class, and DEFAULT_ALL for sound, vibration
     * and lights.
     */
    public Notification gpsRunInBackgroundNotification() {
        Intent resultIntent = new Intent(context, MainActivity.class);

        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        //Adds the back stack for the Intent
        stackBuilder.addNextIntentWithParentStack(resultIntent);
        //Gets a PendingIntent containing the entire back stack
        PendingIntent pendingIntent =
                stackBuilder.getPendingIntent(0,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "MESSAGE")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setContentTitle("保持后台持续定位")
                .setContentInfo("保持后台持续定位")
                .setFullScreenIntent(pendingIntent, true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setTicker("保持后台持续定位")
                .setVisibility(
                        NotificationCompat.VISIBILITY_PUBLIC).setPriority(NotificationCompat.PRIORITY_HIGH).setCategory(NotificationCompat.CATEGORY_ALARM)
                .setSmallIcon(R.drawable.logo);
        return builder.build();
    }

    /**
     * Same pattern as gpsRunInBackgroundNotification, but on channel LAOS_CALLCAR and with its
     * texts read from string resources, so they follow the device locale.
     */
    public Notification carRunInBackgroundNotification() {
        Intent resultIntent = new Intent(context, MainActivity.class);

        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        //Adds the back stack for the Intent
        stackBuilder.addNextIntentWithParentStack(resultIntent);
        //Gets a PendingIntent containing the entire back stack
        PendingIntent pendingIntent =
                stackBuilder.getPendingIntent(0,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "LAOS_CALLCAR")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setContentTitle(context.getString(R.string.notification_content_title))
                .setContentInfo(context.getString(R.string.notification_content_info))
                .setFullScreenIntent(pendingIntent, true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setTicker(context.getString(R.string.notification_ticker))
                .setVisibility(
                        NotificationCompat.VISIBILITY_PUBLIC).setPriority(NotificationCompat.PRIORITY_HIGH).setCategory(NotificationCompat.CATEGORY_ALARM)
                .setSmallIcon(R.drawable.logo);
        return builder.build();
    }
}
