/*
 * Runs the on-trip popup for a running fee order. It registers a fee observer with the order
 * manager, and each RunningFeeOrder it receives refreshes mileage, price, trip time and wait time
 * and adds one CSV line to a debug list. Buttons toggle waiting through the manager, end the trip,
 * delete the order after a confirmation, or take payment by cash or QR code. end(),
 * showFeeingBottomLayout and showRunningBottomLayout swap the bottom area between a running layout
 * and a fee-taking layout. isWaiting mirrors the wait state so the wait button's label and
 * background and the manager's startWaiting/endWaiting calls stay in step.
 */
package weldevo.laosclient.popuwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelbetro.car.R;
import cn.pelbetro.car.databinding.PopupwindowRunningOrderLayoutBinding;

import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.ArrayList;

import websocket.bean.RunningFeeOrder;

import weldevo.laosclient.KApplication;
import weldevo.laosclient.MainActivity;
import weldevo.laosclient.dialog.AlertDialog;
import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.fragment.order.OrderManager;
import weldevo.laosclient.utils.QRCodeUtil;

public class RunningOrderPopupwindow extends BasePopupWindow implements View.OnClickListener {
    /**
     * Controls whether the debug list is shown; the debug button flips it.
     */
    boolean debug = false;
    public PopupwindowRunningOrderLayoutBinding binding;
    /**
     * Holds one CSV line per fee update and backs the debug list adapter; nothing here clears it,
     * so it grows for as long as the popup lives.
     */
    ArrayList<String> runningData = new ArrayList<>();
    /**
     * resume() and end() cast this to KApplication, so the context passed to the constructor must
     * be the application object.
     */
    Context context;
    OrderManager orderManager;
    /**
     * Current wait state as last set by doWait, showWaiting2 or resume; onClick and doWait branch
     * on it.
     */
    boolean isWaiting;
    /**
     * Kept in a field so resume() can push an order through the same display path that the
     * manager's fee updates use.
     */
    OrderManager.OnFeeValueChange onFeeValueChange;

    public RunningOrderPopupwindow(int width, int height , Context context) {
        super(context, width, height);
        this.context = context;
        init();
    }

    /**
     * Gives one decimal digit and at least one integer digit, so 2500 m divided by 1000f shows as
     * 2.5, and 0.04 shows as 0.0.
     */
    DecimalFormat priceFormat = new DecimalFormat("0.0");
    /**
     * Sets the header to the ended text and hides the price block. Unlike end(), it leaves the
     * bottom layouts alone and runs on the calling thread.
     */
    public void endOrder() {
        binding.acceptSuccTips.setText(R.string.ended_order);
        binding.priceInfoLayout.setVisibility(View.GONE);
    }

    /**
     * Restores the popup from an order snapshot. Nothing happens unless the current activity is a
     * MainActivity, because that activity's runOnUiThread moves the view updates onto the UI
     * thread.
     */
    public void resume(RunningFeeOrder order) {
        KApplication kApplication = (KApplication) context;
        if (kApplication.getCurrentActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) kApplication.getCurrentActivity();
            if (mainActivity != null) {
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Fees are refreshed first, then isWaiting is taken from the order. For
                        // status 2, showWaiting2 shows that state on the wait button without
                        // calling the manager. Status 3 runs end(). Any other status only
                        // refreshes the fees.
                        onFeeValueChange.onFeeValueChange(order);
                        isWaiting = order.waiting;
                        if (order.status == 2) {
                            showWaiting2(isWaiting);
                        } else if (order.status == 3) {
                            end();
                        }
                    }
                });
            }
        }
    }

    private void init() {
        // Fetched once and reused for waiting, ending a wait and deleting the order.
        orderManager = Factory.getFactory().getOrderManager(context);
        onFeeValueChange = new OrderManager.OnFeeValueChange() {
            @Override
            public void onFeeValueChange(RunningFeeOrder order) {
                // A null order is ignored entirely, so no line is added to the debug list.
                if (order == null) {
                    return;
                }
                // Distance is divided by 1000 before formatting, so 12300 shows as 12.3.
                binding.mileage.setText(formatePrice(order.distance / 1000f));
                binding.priceLayout2.setText(formatePrice((float) order.price));
                binding.time.setText(formateRuntime(order.orderingTime));
                binding.waitTime.setText(formateWaitTime(order.waittime));
                // Line layout is [lat:lon],distance,onedistance,price,orderingTime,waittime, and
                // the bracket part is empty when lastPosition is null.
                runningData.add((order.lastPosition == null ? "" : "[" + order.lastPosition.latitude + ":" + order.lastPosition.longitude + "]") + "," + order.distance + "," + order.onedistance + "," + order.price + "," + order.orderingTime + "," + order.waittime);
                ((BaseAdapter) binding.list.getAdapter()).notifyDataSetInvalidated();
            }
        };
        orderManager.addFeeValueObserver(onFeeValueChange);
        binding = PopupwindowRunningOrderLayoutBinding.inflate(LayoutInflater.from(context));
        binding.getRoot().setOnClickListener(this);
        binding.waitLayout.setOnClickListener(this);
        binding.endLayout.setOnClickListener(this);
        binding.delLayout.setOnClickListener(this);
        binding.overLayout.setOnClickListener(this);
        // Both unread markers are only made visible here, once, from the count read at
        // construction time.
        int unReadCount = Factory.getFactory().getMessagePresenter(getContext()).getUnReadCount().getValue();
        if (unReadCount > 0) {
            binding.callPassengerPoint.setVisibility(View.VISIBLE);
            binding.callPassengerPoint1.setVisibility(View.VISIBLE);
        }
        // Each tap changes the label and list visibility according to the current flag, then flips
        // debug, so the first tap shows the list and offers the close text.
        binding.debug.setOnClickListener(v -> {
            if (debug) {
                binding.debug.setText(getResources().getString(R.string.open_debug));
                binding.list.setVisibility(View.GONE);
            } else {
                binding.debug.setText(getResources().getString(R.string.close_debug));
                binding.list.setVisibility(View.VISIBLE);
            }
            debug = !debug;
        });
        binding.qrcodeLayout.setOnClickListener(this);
        binding.cashLayout.setOnClickListener(this);
        // The adapter reads runningData directly, and the fee observer calls
        // notifyDataSetInvalidated after each line it adds, which redraws the list.
        binding.list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return runningData.size();
            }

            @Override
            public Object getItem(int position) {
                return runningData.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A view handed back by the list is reused; the inflated text layout is cast
                // straight to TextView.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.text, null);
                }
                ((TextView) convertView).setText((String) getItem(position));
                return convertView;
            }
        });
        Factory.getFactory().getOrderManager(context).getCurrentOrder();

        // The inflated root becomes this popup's content through BasePopupWindow.addView.
        addView(binding.getRoot());

    }

    /**
     * Splits seconds into hours, minutes and seconds, each zero-padded, so 3725 gives 01:02:05.
     * Hours do not wrap, so 90000 gives 25:00:00.
     */
    private String formateWaitTime(int waittime) {
        int s = waittime % 60;
        int m = waittime / 60 % 60;
        int h = waittime / 3600;
        return format(h) + ":" + format(m) + ":" + format(s);
    }

    /**
     * Pads values below 10 with one zero, so 7 gives 07 and 12 stays 12.
     */
    private String format(int i) {
        return i < 10 ? "0" + i : i + "";
    }

    /**
     * Uses the same split as formateWaitTime, applied to the order's running time in seconds.
     */
    private String formateRuntime(int rumtime) {
        int s = rumtime % 60;
        int m = rumtime / 60 % 60;
        int h = rumtime / 3600;
        return format(h) + ":" + format(m) + ":" + format(s);
    }

    private String formatePrice(float price) {
        return priceFormat.format(price);
    }


    @Override
    public void onClick(View v) {
        // over_layout and del_layout both lead to the delete confirmation.
        switch (v.getId()) {
            case R.id.over_layout:
            case R.id.del_layout:
                deleteOrder();
                break;
            case R.id.wait_layout:
                doWait();
                break;
            case R.id.end_layout:
                // An active wait is closed through doWait first, so the manager gets endWaiting
                // before the trip is shown as ended.
                if (isWaiting) {
                    doWait();
                }
                end();
                break;
            case R.id.call_passenger_layout:
            case R.id.feeed_layout:
                callPassenger();
                break;
            case R.id.cash_layout:
                cashPayed();
                break;
            case R.id.qrcode_layout:
                qrCodePay();
                break;
        }
    }

    private void qrCodePay() {
        // The current order's id is appended as the id query parameter.
        String url = "https://www.pay.example/shequ/index.php/Page/Wx/laos_webpay?id=" + orderManager.getCurrentOrder().orderId;
        binding.qrcodeImg.setVisibility(View.VISIBLE);
        // post queues the work on the view's message queue, so the QR image is drawn after the
        // visibility change has been processed. Unlike cashPayed, the result of payOrder(1) does
        // not close the popup.
        binding.qrcodeImg.post(new Runnable() {
            @Override
            public void run() {
                // 生成二维码图片
                QRCodeUtil.createQRcodeImage(url, binding.qrcodeImg);
                Factory.getFactory().getOrderManager(context).payOrder(1).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {

                    }
                });


            }
        });

    }

    /**
     * Requests payment with code 2. A false result shows an error toast and leaves the popup open;
     * a true result shows a success toast and dismisses it.
     */
    private void cashPayed() {
        Factory.getFactory().getOrderManager(context).payOrder(2).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (!aBoolean) {
                    Toast.makeText(context, R.string.services_error, Toast.LENGTH_LONG).show();

                } else {
                    Toast.makeText(context, R.string.pay_succ, Toast.LENGTH_LONG).show();
                    dismiss();
                }
            }
        });
    }

    private void deleteOrder() {
        // The dialog is built on KApplication.kApplication.current, not on the stored context. The
        // left button deletes the order, then closes the dialog and this popup; the right button
        // only closes the dialog.
        AlertDialog alertDialog = new AlertDialog(KApplication.kApplication.current);
        alertDialog.setTitle(context.getString(R.string.reset));
        alertDialog.setMessage(context.getString(R.string.reset_order_tips));
        alertDialog.setButtons(context.getString(R.string.go_on), context.getString(R.string.dialog_cancel));
        alertDialog.setListener(new AlertDialog.IAlertDialogListener() {
            @Override
            public void onLeftClicked(View v) {
                orderManager.deleteOrder();
                alertDialog.dismiss();
                dismiss();
            }

            @Override
            public void onRightClicked(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Uses the same guard as resume(): the toast, the ended header and the switch to the
     * fee-taking layout happen only when the current activity is a MainActivity.
     */
    private void end() {
        KApplication kApplication = (KApplication) context;
        if (kApplication.getCurrentActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) kApplication.getCurrentActivity();
            if (mainActivity != null) {
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, context.getString(R.string.end), Toast.LENGTH_LONG).show();
                        binding.acceptSuccTips.setText(getResources().getString(R.string.ended_order));
                        binding.runningBottomLayout.setVisibility(View.GONE);
                        binding.feeingBottomLayout.setVisibility(View.VISIBLE);
                    }
                });
            }
        }

    }

    /**
     * Unlike end(), these swaps run on the calling thread. Of the two, only
     * showRunningBottomLayout touches the header, which it resets to the start text.
     */
    public void showFeeingBottomLayout() {
        binding.runningBottomLayout.setVisibility(View.GONE);
        binding.feeingBottomLayout.setVisibility(View.VISIBLE);
    }
    public void showRunningBottomLayout() {
        binding.acceptSuccTips.setText(R.string.start);
        binding.runningBottomLayout.setVisibility(View.VISIBLE);
        binding.feeingBottomLayout.setVisibility(View.GONE);
    }
    /**
     * Toggles the wait state, changing the label, background, manager call and flag together.
     * Leaving a wait calls endWaiting, and entering one calls startWaiting.
     */
    private void doWait() {
        if (isWaiting) {
            binding.waitLayout.setText(R.string.wait);
            binding.waitLayout.setBackground(getResources().getDrawable(R.drawable.command_resume));
            orderManager.endWaiting();
            isWaiting = false;
        } else {
            binding.waitLayout.setText(R.string.wait_resume);
            binding.waitLayout.setBackground(getResources().getDrawable(R.drawable.command_wait));
            orderManager.startWaiting();
            isWaiting = true;
        }
    }

    /**
     * Display-only counterpart of doWait: it sets the flag and the button's look to the given
     * state without calling the manager.
     */
    public void showWaiting2(boolean waiting) {
        isWaiting = waiting;
        if (!waiting) {
            binding.waitLayout.setText(R.string.wait);
            binding.waitLayout.setBackground(getResources().getDrawable(R.drawable.command_resume));
        } else {
            binding.waitLayout.setText(R.string.wait_resume);
            binding.waitLayout.setBackground(getResources().getDrawable(R.drawable.command_wait));
        }
    }

    /**
     * Sets isWaiting to true and then calls doWait, which takes the waiting branch. The net effect
     * is an endWaiting call, the wait label on the button and isWaiting false. Nothing happens
     * before binding exists.
     */
    public void showWaiting() {
        if (binding != null) {
            isWaiting = true;
            doWait();
        }
    }

    private void callPassenger() {

    }

}
