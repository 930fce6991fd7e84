/*
 * A popup that offers an incoming order with accept and cancel buttons. setCommand fills it from a
 * command's first detection. onClick forwards each button to the optional OrderListener and then
 * hides the popup, and dismiss(Command) hides it only for the order it is showing.
 */
package weldevo.laosclient.popuwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.pelbetro.car.R;
import cn.pelbetro.car.databinding.PopupwindowOrderLayoutBinding;

import websocket.bean.Command;

import weldevo.laosclient.KApplication;

public class OrderPopupWindow extends BasePopupWindow implements View.OnClickListener {
    PopupwindowOrderLayoutBinding binding;
    Command command;
    OrderListener orderListener;
    Context context;
    double lat;
    double lon;
    public OrderPopupWindow(Context context,int w,int h) {
        super(context,w,h);
        this.context=context;
        init();
    }
    public void setOrderListener(OrderListener orderListener) {
        this.orderListener=orderListener;
    }

    private void init(){

        // Inflated from the application's current context rather than the context passed to the
        // constructor.
        binding=PopupwindowOrderLayoutBinding.inflate(LayoutInflater.from(KApplication.kApplication.current));
        binding.btnCancel.setOnClickListener(this);
        binding.btnAccept.setOnClickListener(this);

        // The distance field's width is fixed to the measured pixel width of the placeholder, so
        // it keeps that width whatever text it gets later.
        float textWidth = binding.distance.getPaint().measureText("   ...");
        binding.distance.setWidth((int) textWidth);
        binding.distance.setText("   ...   ");
        addView(binding.getRoot());
    }
    public void setCommand(Command command){
        if(binding==null||command==null) return;

        this.command=command;
        // Reads detections[0] without a check, so the command must carry at least one detection.
        lat=command.detections[0].lat;
        lon=command.detections[0].lon;

        binding.peopleNum.setText(command.detections[0].now_peoples+" ");
        binding.customerName.setText(command.detections[0].ownername);


    }
    /**
     * If no command has been set, any call hides the popup. Otherwise a null argument does
     * nothing, and the popup hides only when the detection ids are equal, so a cancellation for
     * another order leaves it open.
     */
    public void dismiss(Command command){

        if(this.command==null){
            dismiss();
            return;
        }else if(command==null){
            return;
        }
        if(command.detectionId==this.command.detectionId){
            super.dismiss();
        }

    }
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btn_accept:
                // The listener is optional. The popup hides whether or not one is set.
                if (orderListener != null) orderListener.onOrderAccept();
                dismiss();
                break;
            case R.id.btn_cancel:
                if (orderListener != null) orderListener.onOrderCancel();

                dismiss();
                break;
        }
    }
public interface OrderListener{
        void onOrderAccept();

    void onOrderCancel();
}
}
