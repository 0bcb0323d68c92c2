/*
 * Operations a host supplies; PubShareService passes loadHandlerPostMethod Runnables that call
 * setADLayoutUp or showAD.
 */
package com.cocos2d.diguo.template;

public interface GameHandlerInterface
{
	void setADLayoutUp(boolean isUp);

	void showAD(boolean isVisible);

	void purchaseItemWithPuchaseID(String purchaseID);

	void loadHandlerPostMethod(Runnable r);
}
