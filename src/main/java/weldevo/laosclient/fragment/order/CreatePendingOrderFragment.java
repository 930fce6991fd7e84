/*
 * A CreateOrderFragment whose constructor switches on the pending-order path.
 */
package weldevo.laosclient.fragment.order;

/**
 * 创建订单的Fragment
 */
public class CreatePendingOrderFragment extends CreateOrderFragment {

    public CreatePendingOrderFragment() {
        isPending = true;
    }
}
