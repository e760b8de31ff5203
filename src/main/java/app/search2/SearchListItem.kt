package app.search2

/**
 * A row of the search results list: a selectable item, or a "show more results" row.
 */
interface SearchListItem
