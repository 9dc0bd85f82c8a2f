/*
 * Each timer tick bumps the owner's shared counter; once it reaches AdManager.getInterval(), ads
 * refresh and the counter restarts at zero, then the screen repaints immediately.
 */
package app;

import java.util.TimerTask;

import unnamed.AdManager;

final class AdRefreshTask extends TimerTask
{
	private MenuScreen owner;

	public AdRefreshTask(MenuScreen owner)
	{
		this.owner = owner;
	}
	
	public final void run()
	{
		owner.counter = owner.counter + 1;
		if (owner.counter >= AdManager.getInterval())
		{
			AdManager.refresh(MenuScreen.isHidden);
			owner.counter = 0;
			
			System.out.println("ADDS UPDATED ###################################");
		}
		owner.repaint();
		owner.serviceRepaints();
	}
}
