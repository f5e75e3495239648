# The AndroidX names of the old support-library and data-binding names, as Jetifier maps them.
s/\bandroid\.databinding\.generated\.callback\./com.bralevo.live.generated.callback./g
s/\bandroid\.databinding\./androidx.databinding./g
s/\bandroid\.support\.annotation\./androidx.annotation./g
s/\bandroid\.support\.constraint\./androidx.constraintlayout.widget./g
s/\bandroid\.support\.v7\.widget\.\(RecyclerView\|LinearLayoutManager\|GridLayoutManager\)\b/androidx.recyclerview.widget.\1/g
s/\bandroid\.support\.v7\.util\.DiffUtil\b/androidx.recyclerview.widget.DiffUtil/g
s/\bandroid\.support\.v7\.widget\./androidx.appcompat.widget./g
s/\bandroid\.support\.v7\.app\./androidx.appcompat.app./g
s/\bandroid\.support\.v4\.app\.\(ActivityCompat\|NotificationCompat\)\b/androidx.core.app.\1/g
s/\bandroid\.support\.v4\.app\./androidx.fragment.app./g
s/\bandroid\.support\.v4\.content\./androidx.core.content./g
s/\bandroid\.support\.v4\.widget\.DrawerLayout\b/androidx.drawerlayout.widget.DrawerLayout/g
s/\bandroid\.arch\.lifecycle\./androidx.lifecycle./g
