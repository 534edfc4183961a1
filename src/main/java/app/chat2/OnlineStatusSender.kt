/*
 * Passes the users held in vm.channelInfo at call time to sendOnlineStatusPeriodically.
 */
package app.chat2

class OnlineStatusSender(private val vm:ChatViewModel){
    operator fun invoke(){
        vm.sendOnlineStatusPeriodically(vm.channelInfo.users)
    }
}
