package flows

import com.brilatix.app.data.companies.entities.Company
import com.brilatix.app.data.companies.repositories.BaseCompaniesRepositoryImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/** A page of companies; an empty page tells [repository] that the listing has no more pages. */
class CompaniesFlow(
    flow: Flow<List<Company>>,
    repository: BaseCompaniesRepositoryImpl
) : Flow<List<Company>> by flow.onEach({ companies -> if (companies.isEmpty()) repository.canLoadMore = false })
