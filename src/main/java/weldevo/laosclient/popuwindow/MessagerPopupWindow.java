/*
 * A popup panel with two call buttons that dial the phone numbers of the current order's first
 * detection. It reads the running order from the factory's order manager once, at construction,
 * and wires or hides each button from that snapshot.
 */
package weldevo.laosclient.popuwindow;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import cn.pelbetro.car.databinding.PopupwindowMessagerLayoutBinding;

import com.baidu.navisdk.util.common.LogUtil;

import websocket.bean.RunningFeeOrder;

import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.fragment.order.OrderManager;
import weldevo.laosclient.utils.LogUtils;

public class MessagerPopupWindow extends BasePopupWindow {
    public PopupwindowMessagerLayoutBinding binding;
    Context context;
    OrderManager orderManager;
    public MessagerPopupWindow(int width, int height, Context context) {
        // The width and height arguments are not used, so the panel is always 200 by 500, in
        // pixels as FrameLayout layout params take them.
        super(context, 200, 500);
        this.context=context;
        init();
    }

    private void init(){
        orderManager = Factory.getFactory().getOrderManager(context);
        binding=PopupwindowMessagerLayoutBinding.inflate(LayoutInflater.from(context));
        // Read only once. The click listeners capture this snapshot, so the panel does not see a
        // later change of current order.
        RunningFeeOrder feeingOrder = Factory.getFactory().getOrderManager(context).getCurrentOrder();

        // Both numbers come from the first detection only. The listener is attached only when the
        // whole chain down to the number is non-null; otherwise the button is hidden.
        if(feeingOrder!=null&&feeingOrder.command!=null&&feeingOrder.command.detections!=null &&feeingOrder.command.detections.length>0&&feeingOrder.command.detections[0].ownerphone!=null){
            binding.chinaPhone.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent phoneIntent = new Intent(Intent.ACTION_CALL);
                    // ACTION_CALL dials at once and needs the CALL_PHONE permission. NEW_TASK lets
                    // the call start from a context that is not an Activity.
                    phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    LogUtil.d("WaitingOrderPopupwindow","p="+feeingOrder.command.detections[0].ownerphone);
                    phoneIntent.setData(Uri.parse("tel:" + feeingOrder.command.detections[0].ownerphone));
                    //启动
                    context.startActivity(phoneIntent);
                }
            });
        }else{
            // GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
            binding.chinaPhone.setVisibility(GONE);
        }

        if(feeingOrder!=null&&feeingOrder.command!=null&&feeingOrder.command.detections!=null &&feeingOrder.command.detections.length>0&&feeingOrder.command.detections[0].owner_laos_phone!=null){
            binding.laosPhone.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent phoneIntent = new Intent(Intent.ACTION_CALL);
                    phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    LogUtils.d("WaitingOrderPopupwindow","p="+feeingOrder.command.detections[0].owner_laos_phone);
                    phoneIntent.setData(Uri.parse("tel:" + feeingOrder.command.detections[0].owner_laos_phone));
                    //启动
                    context.startActivity(phoneIntent);
                }
            });
        }else{
            binding.laosPhone.setVisibility(GONE);
        }

        // The binding is inflated with no parent, so its root is attached here as the only child
        // of this frame.
        addView(binding.getRoot());
    }
    public void  resume(RunningFeeOrder runningFeeOrder){
    }
}
