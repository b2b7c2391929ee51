package com.ixnevel.corelib.core.base.uioption;

/**
 * The view side of a presenter: each page's view interface extends this one.
 */
public interface IUIOption {
}
