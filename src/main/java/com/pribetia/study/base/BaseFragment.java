package com.pribetia.study.base;

/**
 * Base of the study fragments: the same fragment base as the live centre (context, toasts, loading
 * dialog, back handling).
 */
public class BaseFragment extends com.pribetia.livecenter.view.fragment.base.BaseFragment {
}
