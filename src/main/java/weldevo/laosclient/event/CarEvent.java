/*
 * Holds a public, mutable list of DriverManagerImpl.Car values, null until assigned.
 */
package weldevo.laosclient.event;

import java.util.ArrayList;

import weldevo.laosclient.fragment.order.DriverManagerImpl;

public class CarEvent {

    public ArrayList<DriverManagerImpl.Car> cars;
}
