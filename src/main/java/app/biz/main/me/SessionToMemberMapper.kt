/*
 * RxJava mapping step: takes a Session and returns the Single from the view model's api get_member
 * call for its user_id.
 */
package app.biz.main.me

import com.brivirel.app.database.Session
import com.brivirel.app.network.Member
import io.reactivex.Single
import io.reactivex.functions.Function

class SessionToMemberMapper(private val viewModel: MeViewModel) : Function<Session, Single<Member>> {
    override fun apply(session: Session): Single<Member> {
        return viewModel.api.get_member(session.user_id)
    }

}
