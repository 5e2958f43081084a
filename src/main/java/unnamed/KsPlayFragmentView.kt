package unnamed

/** The KS player fragment as its presenter (KSDramaPlayPresenter) sees it. */
interface KsPlayFragmentView
