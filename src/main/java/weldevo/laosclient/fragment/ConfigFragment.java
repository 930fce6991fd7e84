/*
 * Shows a list of system-settings shortcuts and opens the matching settings screen when one is
 * tapped. onCreate fills the orders map, and onCreateView then builds a RecyclerView adapter that
 * reads its rows from that map, so the map must be filled first. Each row's click posts work to
 * the fragment's Handler. That work looks the item up again by name and builds an Intent from the
 * item's action or its component, depending on the Android API level.
 */
package weldevo.laosclient.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelbetro.car.R;
import cn.pelbetro.car.databinding.FragmentConfigBinding;
import cn.pelbetro.car.databinding.ItemConfigBinding;

import java.util.HashMap;
import java.util.Map;

public class ConfigFragment extends BaseFragment {
    FragmentConfigBinding configBinding;
    RecyclerView.Adapter adapter;
    /**
     * Keyed by each item's display name, so putting a second item with the same name replaces the
     * first. Row order follows the HashMap's iteration order of its values.
     */
    Map<String, ConfigItem> orders = new HashMap<String, ConfigItem>();
    /**
     * Shared single instance handed out by ConfigItem.getInstance.
     */
    static ConfigFragment instance;
    /**
     * Clicks post their work here, so the settings screen is started after the click handler has
     * returned.
     */
    Handler h = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().getIntent();
        init();
    }

    private void init() {
        // The key and the item name are the same string, which lets the click handler find this
        // entry again with orders.get(order.name).
        orders.put(getActivity().getResources().getString(R.string.config_app), new ConfigItem(getActivity().getResources().getString(R.string.config_app), 1, new ComponentName("com.android.settings", "com.android.settings.ApplicationDefaultsSettins"), Settings.ACTION_APPLICATION_DETAILS_SETTINGS));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        configBinding = FragmentConfigBinding.inflate(inflater);


        configBinding.navigationBar.setTitle(getString(R.string.app_config));
        configBinding.orderList.setVisibility(View.VISIBLE);
        configBinding.emptyText.setVisibility(View.GONE);

        // 显示设置项列表
        adapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The row is inflated with no parent view.
                return new MyHolder(ItemConfigBinding.inflate(LayoutInflater.from(getContext())));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // A new array of the map's values is taken on every bind, and position indexes
                // into it. With the single entry from init, position 0 gets the app item.
                ConfigItem[] orderArray = orders.values().toArray(new ConfigItem[]{});
                // Skips binding when position is past the number of values.
                if (orderArray != null && orders.values().toArray().length > position) {
                    ConfigItem order = orderArray[position];
                    MyHolder myHolder = (MyHolder) holder;
                    myHolder.bind(order);
                }
            }

            @Override
            public int getItemCount() {
                // The row count is the map size, so the list shows exactly what init put in the
                // map.
                return orders.size();
            }
        };
        configBinding.orderList.setAdapter(adapter);
        configBinding.orderList.setLayoutManager(new LinearLayoutManager(getContext()));

        return configBinding.getRoot();
    }

    /**
     * itemOrderBinding holder
     */
    class MyHolder extends RecyclerView.ViewHolder {
        ItemConfigBinding itemOrderBinding;

        public MyHolder(ItemConfigBinding itemOrderBinding) {
            super(itemOrderBinding.getRoot());
            this.itemOrderBinding = itemOrderBinding;
        }

        public void bind(final ConfigItem order) {
            itemOrderBinding.adress.setText(order.name);
            itemOrderBinding.adress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    h.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent;
                            // Reads the entry stored under this name at click time, rather than
                            // using the object captured when the row was bound.
                            ConfigItem item = orders.get(order.name);
                            // 新系统用 action 打开设置页，旧系统直接指定组件
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                                intent = new Intent();
                                intent.setAction(item.action);
                                // Only the entry whose name matches config_app, ignoring case,
                                // gets a data URI. For package com.example this is
                                // "package:com.example", which the details-settings action uses to
                                // pick which app's page to show.
                                if (getActivity().getResources().getString(R.string.config_app).equalsIgnoreCase(item.name)) {
                                    intent.setData(Uri.fromParts("package", getContext().getPackageName(),
                                            null));
                                }
                            } else {
                                intent = new Intent();
                                // On API levels 10 and below, the settings activity is named
                                // directly by the stored component.
                                intent.setComponent(new ComponentName(item.component.getPackageName(),
                                        item.component.getClassName()));
                                intent.setAction(Intent.ACTION_VIEW);

                            }
                            startActivity(intent);


                        }
                    });
                }


            });

        }

    }

    /**
     * 类似待添加的设置项
     */
    static class ConfigItem {
        int id;
        String name;
        ComponentName component;
        String action;

        /**
         * @return 设置页实例
         */
        public static ConfigFragment getInstance() {
            // The first call creates the fragment, and every later call returns that same object.
            if (instance == null)
                instance = new ConfigFragment();
            return instance;
        }

        /**
         * The parameters come in the order name, id, component, action, which differs from the
         * order the fields are declared in.
         */
        public ConfigItem(String name, int id, ComponentName component, String action) {

            this.name = name;
            this.id = id;
            this.component = component;
            this.action = action;
        }
    }
}
