/*
 * Lets a caller fill a custom action menu and receive its item clicks.
 */
package org.cocos2dx.javascript.AntiAddiction.advancedtextview;

public interface CustomActionMenuCallBack {
    public boolean onCreateCustomActionMenu(ActionMenu actionMenu);
    public void onCustomActionItemClicked(String text,String key);
}
