/*
 * Base for processors that each run once against a context of type C.
 */
package com.dravino;

public abstract class ProcessorBase<C> {
	public abstract void execute(C context);
}
