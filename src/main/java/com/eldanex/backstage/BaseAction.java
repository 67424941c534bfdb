/*
 * Carries two public string fields, error and message, and defines no behavior.
 */
package com.eldanex.backstage;

public class BaseAction {
   
   public String error;
   public String message;
   

}
