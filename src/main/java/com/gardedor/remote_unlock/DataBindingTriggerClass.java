/*
 * Empty class in the app package, with no members or code.
 */
package com.gardedor.remote_unlock;

public class DataBindingTriggerClass {

}
