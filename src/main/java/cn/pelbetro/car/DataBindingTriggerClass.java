/*
 * Empty class that declares no fields, methods or constructors of its own.
 */
package cn.pelbetro.car;

public class DataBindingTriggerClass {
}
