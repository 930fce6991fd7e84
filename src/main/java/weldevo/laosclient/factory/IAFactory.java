/*
 * Static entry point returning the shared Factory singleton typed as IFactory.
 */
package weldevo.laosclient.factory;

import weldevo.laosclient.factory.impl.Factory;

public class IAFactory {


    public static  IFactory getFactory(){
        return Factory.getFactory();
    }



}
