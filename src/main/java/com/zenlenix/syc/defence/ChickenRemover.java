/*
 * A runnable that detaches a chicken from its parent when the update thread runs it.
 */
package com.zenlenix.syc.defence;

class ChickenRemover implements Runnable
{
	final Chicken chicken;

	ChickenRemover(Chicken chicken)
    {
        this.chicken = chicken;
    }

	@Override
	public void run()
	{
		chicken.detachSelf();
	}
}
