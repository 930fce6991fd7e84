/*
 * Shows a confirm/cancel popup for a self-created order together with its passenger count. Accept
 * wraps the order's detection id and passenger count into a Command and hands it to the order
 * manager's acceptOrderRes; either button dismisses the popup.
 */
package weldevo.laosclient.popuwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.pelbetro.car.R;
import cn.pelbetro.car.databinding.PopupwindowDiyorderSelectLayoutBinding;

import websocket.bean.Command;
import websocket.bean.DetectionBean;

import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.model.Order;

public  class  SelfCreateOrderPopupWindow extends BasePopupWindow implements View.OnClickListener {
    Context context;
    PopupwindowDiyorderSelectLayoutBinding binding;
    Order order;
    public SelfCreateOrderPopupWindow(int width, int height, Context context) {
        super(context, width, height);
        this.context = context;
        init();
    }

    /**
     * Must run before accept is pressed, because onClick reads order; the passenger count is shown
     * as text.
     */
    public void setOrder(Order order) {
        this.order = order;
        binding.peopleNum.setText("" + order.peoples);
    }

    private void init() {
        binding = PopupwindowDiyorderSelectLayoutBinding.inflate(LayoutInflater.from(context));
        binding.btnAccept.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
        addView(binding.getRoot());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_accept:
                // status is the string "1", and detections holds exactly one bean carrying the
                // same id as the command's detectionId.
                Command command = new Command();
                command.detectionId = order.detectionId;
                command.status = "" + 1;
                DetectionBean detectionBean = new DetectionBean();
                detectionBean.id = order.detectionId;
                detectionBean.peoples = order.peoples;
                command.detections = new DetectionBean[]{detectionBean};
                Factory.getFactory().getOrderManager(context).acceptOrderRes(command);
                dismiss();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }
}
