package loaders

/** The radio repository, under the name RegionDetailLazyProvider builds it by. */
typealias PlayablesLoader = billing.RadioRepository
