package org.cocos2dx.javascript.AntiAddiction.advancedtextview;

/**
 * The menu a CustomActionMenuCallBack fills. Nothing in the app adds items to it yet.
 */
public class ActionMenu {
}
