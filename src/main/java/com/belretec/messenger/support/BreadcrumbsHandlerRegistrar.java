/*
 * Accepts any handler but never registers it; register only logs an error.
 */
package com.belretec.messenger.support;

public class BreadcrumbsHandlerRegistrar implements BreadcrumbEventHandler
{
	@Override
	public final void register(BreadcrumbEvent handler)
	{
		LogHolder.logger.error("Could not register handler for breadcrumbs events.", null);
	}
}
