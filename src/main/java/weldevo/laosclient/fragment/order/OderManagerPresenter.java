/*
 * Declares a public class with no fields or methods.
 */
package weldevo.laosclient.fragment.order;

public class OderManagerPresenter{
}
