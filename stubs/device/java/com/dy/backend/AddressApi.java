/*
 * Keeps every user's delivery addresses in one in-memory list and answers the address endpoints
 * from it. register seeds two addresses for the first user, and add and edit read their fields
 * through fill. makeDefault clears the flag on the user's other addresses, and listing sorts the
 * default first, then by newest id.
 */
package com.dy.backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/** The mall's delivery addresses: each user's list, one default at most. */
public class AddressApi implements Backend.Area {

    /** A delivery address as address/listing sends it. */
    public static class Address {
        public int id;
        public transient User user;
        public String realname;
        public String phone;
        public String address;
        /** 1 for the user's default address. */
        public int is_default;
    }

    /** Every user's addresses, in order of adding. */
    public final List<Address> addresses = new ArrayList<>();
    private int lastId;

    @Override
    public void register(Backend backend) {
        add(backend.users.get(0), "张三", "13800138000", "北京市东城区东长安街1号", 1);
        add(backend.users.get(0), "李四", "13900139000", "上海市浦东新区世纪大道100号", 0);

        // page -> {page: pages, list}, the default first, then the newest
        backend.on("address/listing", r -> GoodsApi.page(of(r.user()), r.number("page", 1), r.number("limit", 10)));
        backend.on("address/info", r -> find(r.user(), r.number("addId", 0)));
        backend.on("address/add", r -> {
            User user = r.user();
            Address address = new Address();
            fill(address, r);
            add(user, address.realname, address.phone, address.address, address.is_default);
            return Reply.done("添加成功");
        });
        backend.on("address/edit", r -> {
            Address address = find(r.user(), r.number("addId", 0));
            fill(address, r);
            if (address.is_default == 1) {
                makeDefault(address);
            }
            return Reply.done("修改成功");
        });
        backend.on("address/del", r -> {
            addresses.remove(find(r.user(), r.number("addId", 0)));
            return Reply.done("删除成功");
        });
    }

    /** The user's address of that id; refuses when there is none. */
    public Address find(User user, int id) {
        for (Address address : addresses) {
            if (address.id == id && address.user == user) {
                return address;
            }
        }
        throw new Refusal("收货地址不存在");
    }

    private List<Address> of(User user) {
        return addresses.stream().filter(a -> a.user == user)
                .sorted(Comparator.comparingInt((Address a) -> -a.is_default).thenComparingInt(a -> -a.id))
                .collect(Collectors.toList());
    }

    private void add(User user, String realname, String phone, String text, int isDefault) {
        Address address = new Address();
        address.id = ++lastId;
        address.user = user;
        address.realname = realname;
        address.phone = phone;
        address.address = text;
        address.is_default = isDefault;
        addresses.add(address);
        if (isDefault == 1) {
            makeDefault(address);
        }
    }

    private static void fill(Address address, Request r) {
        address.realname = r.need("realname", "请输入收货人姓名");
        address.phone = r.need("phone", "请输入手机号码");
        address.address = r.need("address", "请输入详细地址");
        address.is_default = r.number("is_default", 0) == 1 ? 1 : 0;
    }

    private void makeDefault(Address chosen) {
        for (Address address : addresses) {
            if (address.user == chosen.user && address != chosen) {
                address.is_default = 0;
            }
        }
    }
}
